/*
 * Switches ApplyBillActivity between its no-network view, its failure view and the result screen
 * as the bill request reports start, failure or success; it only changes the activity's views and
 * finishes it on success.
 */
package com.sellevik.merchant.activities.me.draw;

import android.view.View;

import launcher.ActivityLauncher;

import com.sellevik.merchant.net.NetUtil;

/**
 * Network callback for the bill application request: shows the no-network or failure view, or
 * opens the result screen on success.
 */
final class ApplyBillSubmitCallback
  implements NetUtil.FinishCallback
{
  private ApplyBillActivity activity;

  ApplyBillSubmitCallback(ApplyBillActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFail(int code, String message)
  {
    // On failure only the failure layout stays shown, and the submit button is hidden too.
    this.activity.noNetworkLayout.setVisibility(View.GONE);
    // The no-network layout is cleared too, so a failure after that layout was shown replaces it.
    this.activity.requestFailureLayout.setVisibility(View.VISIBLE);
    this.activity.scrollView.setVisibility(View.GONE);
    this.activity.submitButton.setVisibility(View.GONE);
  }

  @Override
  public final void onStart(int code)
  {
    // Only start code 65539 is handled here, by showing the no-network layout; any other start
    // code leaves the views unchanged.
    if (code == NetUtil.CODE_NO_NETWORK)
    {
      // Hiding the scroll view and submit button leaves only the no-network layout on screen.
      this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
      this.activity.requestFailureLayout.setVisibility(View.GONE);
      this.activity.scrollView.setVisibility(View.GONE);
      this.activity.submitButton.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onSuccess(Object result)
  {
    // The result screen is launched before finish so the user lands on it rather than the previous
    // screen.
    ActivityLauncher.launch(this.activity.context, ResultActivity.class, null);
    // Finishing takes the form off the back stack, so going back from the result screen does not
    // return to it.
    this.activity.finish();
  }
}
