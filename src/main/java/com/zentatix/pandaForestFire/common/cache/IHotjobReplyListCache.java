/*
 * Contract for storing, reading and clearing a list of reply strings.
 */
package com.zentatix.pandaForestFire.common.cache;

import java.util.List;

public interface IHotjobReplyListCache {

    void setReplyList(List<String> replyList);

    List<String> getReplyList();

    void clearnReplyList();
}
