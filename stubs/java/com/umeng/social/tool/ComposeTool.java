// Stand-in for com.umeng.social.tool.ComposeTool (UMeng share SDK; not served by Maven Central).
package com.umeng.social.tool;

/**
 * Holds the text colour that the chart views assign; nothing here reads it.
 */
public class ComposeTool {

    public static int textColor;
}
