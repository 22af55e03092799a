/*
 * Shows timed subtitles over a player view. Entries are queued with addSubtitle, and each
 * updateSubtitle call renders the entry whose start/end range contains the given timestamp.
 * Updates only act between activate and deactivate; otherwise they just log. Expired entries are
 * dropped during the scan, and currentSubtitle remembers the last entry shown so an unchanged one
 * is not restyled on every call.
 */
package com.huawei.playerinterface.popupwindow;

import android.content.Context;
import android.view.View;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.dmpbase.DmpLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 字幕悬浮窗
 */
public class SubtitlePopupWindow extends HAShowOnPopupWindow
{
    private String tag = SubtitlePopupWindow.class.getSimpleName();

    private HAMessageStyle style;
    private View anchorView;

    /**
     * Read once, in the constructor, and never refreshed, so margins are always scaled by the
     * anchor size at construction time.
     */
    private int width = 0;
    private int height = 0;

    private boolean active = false;

    /**
     * Scanned front to back in insertion order, so when two entries cover the same timestamp the
     * one added first is shown.
     */
    private ArrayList<PESubtitle> subtitles = new ArrayList<PESubtitle>();
    PESubtitle currentSubtitle = null;

    /**
     *  SubtitlePopupWindow 创建该类对象
     * @param context  播放器上下文
     * @param anchor   播放器的view
     * @param style    播放器的样式
     */
    public SubtitlePopupWindow(Context context, View anchor, HAMessageStyle style)
    {
        super(context, anchor, style);
        anchorView = anchor;
        this.style = style;
        measureAnchor();

        DmpLog.i(tag, "SubtitlePopupWindow.onCreate()");
    }

    /**
     * 获取 播放器View的宽高
     */
    private void measureAnchor()
    {
        if (null != anchorView)
        {
            width = anchorView.getWidth();
            height = anchorView.getHeight();
            DmpLog.i(tag, "view.getWidth=" + width + "view.getHeight=" + height);
        }
    }

    public void addSubtitle(PESubtitle subtitle)
    {
        subtitles.add(subtitle);
    }

    private void showSubtitle(PESubtitle info)
    {
        // Clearing currentSubtitle here guarantees the next non-null entry is restyled.
        if (null == info)
        {
            currentSubtitle = null;
            super.e();
            DmpLog.d(tag, "userId is null! ");
        }
        else if (!isShowing() || null == currentSubtitle
                || !currentSubtitle.equals(info))
        {// 优化不必要的style更新引起的频繁刷新
            // Restyling happens only when the window is not showing, nothing is current, or the
            // entry differs by equals from the current one.
            currentSubtitle = info;
            DmpLog.i(tag,
                    "setpopupWindowLocal:info.fontSize=" + info.fontSize
                            + "info.scaleX=" + info.scaleX + "info.scaleY="
                            + info.scaleY + "info.marginTop=" + info.marginTop
                            + "info.marginLeft=" + info.marginLeft);
            style.b(12);
            style.a(info.scaleX);
            style.b(info.scaleY);
            // Margins are multiplied by the anchor width and height measured in the constructor.
            style.c(info.marginLeft * width);
            style.d(info.marginTop * height);
            super.a(style, info.subtitle);
            DmpLog.d(tag, "userId = " + info.subtitle);
        }
    }

    public void updateSubtitle(Long pts)
    {
        if (active && null != pts)
        {
            // 显示当前时间点的字幕，并移除已过期的字幕
            boolean hasSubtitle = false;
            // The iterator lets expired entries be removed mid-scan without
            // ConcurrentModificationException. For example, take A [0,1000) and B [1000,2000) at
            // pts 1500: A is removed, then B is shown. Entries after a match wait for a later
            // call.
            Iterator<PESubtitle> iterator = subtitles.iterator();
            while (iterator.hasNext())
            {
                PESubtitle info = iterator.next();
                if (pts>=info.startTS && pts<info.endTS)
                {
                    hasSubtitle = true;
                    showSubtitle(info);
                    break;
                }
                else if (pts >= info.endTS)
                {
                    iterator.remove();
                }
            }

            if (!hasSubtitle && isShowing())
            {
                e();
            }
        }
        else
        {
            DmpLog.e(tag, "updateFingerPrint null");
        }
    }

    public void deactivate()
    {
        // The queued list and currentSubtitle are kept, so a later activate resumes from the same
        // entries.
        e();
        active = false;
    }


    public void activate()
    {
        active = true;
    }

}   //SubtitlePopupWindow
