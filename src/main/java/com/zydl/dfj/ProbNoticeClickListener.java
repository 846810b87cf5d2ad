/*
 * Click listener that forwards each tap on a view to ProbNotice.callOnIconClick, along with the
 * notice it was built for.
 */
package com.zydl.dfj;

import android.view.View;

import com.game.BallBlast.ProbNotice;

public class ProbNoticeClickListener implements View.OnClickListener {
    private final ProbNotice notice;

    public ProbNoticeClickListener(ProbNotice notice) {
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        ProbNotice.callOnIconClick(notice, view);
    }
}
