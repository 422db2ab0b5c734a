/*
 * Sorts Organization entries by their sort letter, with "@" before all others and "#" after all
 * others. Entries sharing an ordinary letter are then ordered by the uppercased first letter of
 * the pinyin that CharacterParser gives for the second character of the department name.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Organization> {

	@Override
	public int compare(Organization o1, Organization o2) {
		// "@" always sorts first and "#" always sorts last; two equal markers compare as equal.
		if (o1.getSortLetters().equals(o2.getSortLetters())
				&& (o1.getSortLetters().equals("@") || o1.getSortLetters().equals("#"))) {
			return 0;
		}
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			if(o1.getSortLetters().equals(o2.getSortLetters())){
				//首字母相同时，比较部门名称第二个字的拼音首字母
				CharacterParser characterParser = new CharacterParser();
				// substring(1, 2) needs department names of at least two characters, and equal
				// initials compare as 0.
				String s1=characterParser.getSelling(o1.getDepartmentName().substring(1, 2));
				String s2=characterParser.getSelling(o2.getDepartmentName().substring(1, 2));
				
				return s1.substring(0,1).toUpperCase().compareTo(s2.substring(0,1).toUpperCase());
				
			}
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
