/*
 * Runnable that holds one ProbNotice and a step number and, when run, does one action on that
 * notice: step 0 hides its scroll view, 1 removes its container, 2 adds its container and 3 hides
 * its info box.
 */
package com.zydl.dfj;

import com.game.BallBlast.ProbNotice;

public class ProbNoticeTask implements Runnable {
    private final ProbNotice notice;
    private final int step;

    public ProbNoticeTask(ProbNotice notice, int step) {
        this.notice = notice;
        this.step = step;
    }

    @Override
    public void run() {
        // A step outside 0 to 3 matches no case, so running the task does nothing.
        switch (step) {
            case 0:
                ProbNotice.callHideScrollView(notice);
                break;
            case 1:
                ProbNotice.callRemoveContainer(notice);
                break;
            case 2:
                ProbNotice.callAddContainer(notice);
                break;
            case 3:
                ProbNotice.callHideInfoBox(notice);
                break;
        }
    }
}
