/*
 * Builds Android dialogs: static helpers create a non-cancelable AlertDialog and attach buttons to
 * it, while a lazily created singleton returns builders and preconfigured library dialogs. Showing
 * the dialog is left to the caller.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;

import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;

public class DialogFactory {
	/**
	 * Set on the first getInstance call; the private constructor stops other classes from creating
	 * more.
	 */
	private static DialogFactory instance;
	
	private DialogFactory(){}
	
	/**
	 * Loops over titles and reads ids at the same index, so ids must be at least as long as
	 * titles. A null ids returns early, and dialog must be an AlertDialog or the cast throws;
	 * every button shares ls.
	 */
	public static void addDialogButtons(Dialog dialog,int[] ids,String[] titles, DialogInterface.OnClickListener ls){
		if (ids == null){
			return;
		}
		for (int i = 0; i < titles.length; i++) {
			AlertDialog tDialog =(AlertDialog)dialog;
			int id = ids[i];
			String title = titles[i];
			tDialog.setButton(id, title, ls);
		}
	}
	

	/**
	 * setCancelable(false) stops the back key from dismissing it, so it needs buttons or a dismiss
	 * call in code.
	 */
	public static Dialog creatDialog(Context cx, String title, String message) {
	      AlertDialog dc = new AlertDialog.Builder(cx).setTitle(title).setMessage(message).setCancelable(false).create();
	     
	      return dc;
	  }
	
	/**
	 * The outer check skips the lock once the instance is set; the inner check stops two threads
	 * that both saw null from each creating one.
	 */
	public static DialogFactory getInstance(){
		if (instance == null){
			synchronized (DialogFactory.class) {
				if (instance ==null){
					instance = new DialogFactory();
				}
			}
		}
		return instance;
	}
	
	public AlertDialog.Builder getAlertDialog(Context context){
		return new AlertDialog.Builder(context);
	}

	public NormalListDialog getNormalListDialog(Context context, String[] titles){
		NormalListDialog normalListDialog = new NormalListDialog(context, titles);
		return normalListDialog;
	}

	/**
	 * 获取普通dialog
	 * @param context
	 * @return
	 */
	public NormalDialog getNormalDialog(Context context){
		// Presets the title colour, a title line of height 0, two button text colours, text sizes
		// and a default title.
		NormalDialog dialog=new NormalDialog(context);
		dialog.titleTextColor(Color.parseColor("#000000"));
		dialog.titleLineColor(Color.parseColor("#DCDCDC"));
		dialog.titleLineHeight(0);
		dialog.btnTextColor(Color.parseColor("#777777"),Color.parseColor("#65C87A"));
		dialog.title("提示");
		dialog.titleTextSize(18);
		dialog.contentTextSize(17);
		return dialog;
	}


	public ActionSheetDialog getActionSheetDialog(Context context, BaseAdapter adapter){

		ActionSheetDialog dialog=new ActionSheetDialog(context,adapter,null);
		return dialog;
	}


	public ShowOwnViewDialog getShowOwnViewDialog(Context context, View headView, View bodyView){
		ShowOwnViewDialog ftmDialog = new ShowOwnViewDialog(context, headView, bodyView);
		return ftmDialog;
	}



}
