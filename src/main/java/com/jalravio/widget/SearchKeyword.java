/*
 * A TextView that colors keywords: setSpecifiedTextsColor splits a pipe-separated keyword list,
 * pairs each keyword with a red font tag replacement, runs the pairs through replace, and renders
 * the resulting HTML with a URLImageParser for images.
 */
package com.jalravio.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchKeyword extends TextView{

	
	

	public SearchKeyword(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each {pattern, replacement} pair runs on the output of the previous one, so keywords act as
	 * regular expressions, where "." or "(" carry regex meaning. Any exception, such as an invalid
	 * pattern, ends the loop and returns the text as replaced so far.
	 */
	public static  String replace(String text, Object[] replace) {
	    String tempText = text;

	    try{
	    	for (int i=0;i<replace.length;i++) {
	    		String[] s = (String[])replace[i];
	    		
	    		Pattern pattern =  Pattern.compile(s[0]);

	    		Matcher matcher = pattern.matcher(tempText);
	    		tempText =  matcher.replaceAll(s[1]);

	    	}
	    	
	    }catch(Exception ex){
	    	
	    }
	    
	    return tempText;
	}
	
	public void setSpecifiedTextsColor(String text, String keywords, SearchKeyword t, Context c) {
		String sp = "\\|";
		
		// Without DOTALL, matches() succeeds only for single-line text containing "<i"; each
		// keyword then maps to itself and nothing is colored.
		Pattern p = Pattern.compile(".*<i.*");
	    Matcher m = p.matcher(text);
	    
		String str[] = keywords.split(sp);
		String replace[][] = new String[str.length][];
		for (int i=0;i<str.length;i++) {
			if(m.matches()){
				replace[i] = new String[]{str[i], str[i]};
			}else{
				replace[i] = new String[]{str[i], "<font color='#ff0000'>" + str[i] + "</font>"};
			}
		}

		if(replace.length!=0){
			// The image parser is given the t argument, not this view.
			setText(Html.fromHtml(replace( text, (Object[])replace), new URLImageParser(t, c), null));
		}

	}
	
}
