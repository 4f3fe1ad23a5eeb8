/*
 * Holds nothing but the two panels: hideLotteryView closes whichever is showing, and both back
 * handling and onDestroy go through it. Either panel may be null and is then skipped.
 */
package com.zalterix.sdk.live.pull.business.lottery;

import android.view.ViewGroup;

import com.zalterix.sdk.live.lib.ui.presenter.IPresenter;
import com.zalterix.sdk.live.pull.business.lottery.ui.LotteryDrawingView;
import com.zalterix.sdk.live.pull.business.lottery.ui.LotteryResultView;

/**
 * The lottery of a live room: the drawing panel and the winners' panel over the player. Back
 * closes whichever panel is showing.
 */
public class LotteryPresenter implements IPresenter {
    private final ViewGroup rootLayout;
    private final LotteryDrawingView drawingView;
    private final LotteryResultView resultView;

    public LotteryPresenter(ViewGroup rootLayout, LotteryDrawingView drawingView, LotteryResultView resultView) {
        this.rootLayout = rootLayout;
        this.drawingView = drawingView;
        this.resultView = resultView;
    }

    public void hideLotteryView() {
        // Each panel is hidden only when it is showing, so calling this with both panels closed
        // does nothing.
        if (drawingView != null && drawingView.isShow()) {
            drawingView.hide();
        }
        if (resultView != null && resultView.isShow()) {
            resultView.hide();
        }
    }

    /**
     * @return true when a lottery panel was showing and back closed it
     */
    public boolean onBackPressed() {
        // Checked before hiding because hiding changes isShow; checked afterwards, the result
        // would always be false.
        boolean shown = (drawingView != null && drawingView.isShow())
                || (resultView != null && resultView.isShow());
        if (shown) {
            hideLotteryView();
        }
        return shown;
    }

    @Override
    public void onDestroy() {
        hideLotteryView();
    }
}
