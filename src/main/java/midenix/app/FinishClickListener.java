/*
 * View click handler that calls finish() on the WeiboBind it was built with, whatever view was
 * clicked.
 */
package midenix.app;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
    final WeiboBind owner;
    
    FinishClickListener(WeiboBind finish)
    {
      this.owner = finish;
    }
  
    @Override
    public final void onClick(View view) {
      this.owner.finish();
    }
}
