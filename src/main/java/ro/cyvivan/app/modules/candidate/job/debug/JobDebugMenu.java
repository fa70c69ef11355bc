/*
 * Adds a debug submenu to an activity for switching the job screen's action-button layout and
 * job-info display, resetting the apply-button tutorial and simulating an app update. configure
 * loads the stored settings into two int fields, which serve as the preselected index of the
 * single-choice dialogs. The dialogs edit those fields and, on Save, write them back to AppStorage
 * as a string or boolean and recreate the activity. The item ids 9001 to 9004 created in
 * createMenuItems are the ones matched in onOptionsItemSelected.
 */
package ro.cyvivan.app.modules.candidate.job.debug;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.SubMenu;

import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.candidate.job.dialog.FabShowcaseDialogManager;
import ro.cyvivan.app.modules.candidate.job.dialog.WhatsNewDialogManager;
import ro.cyvivan.app.modules.common.auth.SplashActivity;
import ro.cyvivan.components.debug.DebugMenu;

public class JobDebugMenu extends DebugMenu
{
	/**
	 * Index into the layout choices: 0 is "toolbar", 1 is "fab_tutorial", 2 is
	 * "toolbar_large_apply", matching the dialog's item order.
	 */
	private int DEBUG_actionButtonLayout = 0;
	/**
	 * 1 means show and 0 means hide, matching the dialog's item order "Hide", "Show".
	 */
	private int DEBUG_showJobInfo = 0;
	
	public JobDebugMenu(Activity context) 
	{
		super(context);
	}
	
	@Override
	protected void configure()
	{
		// An absent key defaults to true, so job info starts as shown (index 1).
		this.DEBUG_showJobInfo = AppStorage.getInstance(this.getContext()).getBoolean("_debug_show_job_info", true) ? 1 : 0;
		String layoutType = AppStorage.getInstance(this.getContext()).getString("_debug_button_layout_experiment2");
		
		// A missing or unrecognized string leaves the index unchanged, which is 0 (the first
		// choice) unless it was set earlier.
		if ( "toolbar".equals(layoutType) )
		{
			DEBUG_actionButtonLayout = 0;
		}
		else if ( "fab_tutorial".equals(layoutType) )
		{
			DEBUG_actionButtonLayout = 1;
		}
		else if ( "toolbar_large_apply".equals(layoutType) )
		{
			DEBUG_actionButtonLayout = 2;
		}		
	}

	@Override
	protected void createMenuItems(SubMenu menu) 
	{
		// All four items share group 900 and order 101, so they keep the order in which they are
		// added.
		menu.add(900, 9001, 101, "Toolbar layout settings");
		menu.add(900, 9002, 101, "Job info settings");
		
		menu.add(900, 9003, 101, "Reset Apply button tutorial");
		menu.add(900, 9004, 101, "Fake app update");
	}
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
    {
    	if ( item.getItemId() == 9001 )
    	{
    		this.showDebugToolbarDialog();
    	}
    	else if ( item.getItemId() == 9002 )
    	{
    		this.showDebugJobInfoDialog();
    	}
    	else if ( item.getItemId() == 9003 )
    	{
    		// Removing the key makes FabShowcaseDialogManager's show condition true again, so the
    		// tutorial appears on its next check.
    		AppStorage.getInstance(this.getContext()).remove(FabShowcaseDialogManager.PREF_KEY);
    	}
		else if ( item.getItemId() == 9004)
		{
			// Storing 57 falls inside the 1 to 57 range that WhatsNewDialogManager accepts.
			// Restarting through SplashActivity and finishing this activity then runs the app from
			// its entry screen.
			AppStorage.getInstance(this.getContext()).set(WhatsNewDialogManager.RATE_DIALOG_LAST_VERSION, 57);

			this.getContext().startActivity(new Intent(this.getContext(), SplashActivity.class));
			this.getContext().finish();
		}

    	// Returns false for every item, including the four handled here.
    	return false;
    }
    
    private void showDebugJobInfoDialog()
    {
        (new AlertDialog.Builder(this.getContext()))
        .setTitle("DEBUG: show applicants / activ. date")
        .setSingleChoiceItems(new CharSequence[]{"Hide ","Show"}, DEBUG_showJobInfo, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A selection only updates the field; nothing is persisted until Save.
				DEBUG_showJobInfo = which;			
			}
		})
        .setNegativeButton("Cancel", new AlertDialog.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();			
			}
        })
        .setPositiveButton("Save", new AlertDialog.OnClickListener()
        {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				
				// Index 1 is stored as true and index 0 as false, the same boolean that configure
				// reads back.
				AppStorage.getInstance(getContext()).set("_debug_show_job_info", (DEBUG_showJobInfo==1) ? true : false);
				getContext().recreate();
			}
        })
        .create().show();    	
    }
    
    private void showDebugToolbarDialog()
    {
        (new AlertDialog.Builder(this.getContext()))
        .setTitle("DEBUG: job view type")
        .setSingleChoiceItems(new CharSequence[]{"Old toolbar","FAB + tutorial","Toolbar - large apply button"}, DEBUG_actionButtonLayout, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DEBUG_actionButtonLayout = which;			
			}
		})
        .setNegativeButton("Cancel", new AlertDialog.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();			
			}
        })
        .setPositiveButton("Save", new AlertDialog.OnClickListener()
        {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String type = null;
				
				// Converts the index back to the string that configure matches. For example, index
				// 1 stores "fab_tutorial", and configure turns it back into 1.
				switch(DEBUG_actionButtonLayout)
				{
					case 0: type = "toolbar";break;
					case 1: type = "fab_tutorial";break;
					case 2: type = "toolbar_large_apply";break;
				}
				
				dialog.dismiss();
				
				AppStorage.getInstance(getContext()).set("_debug_button_layout_experiment2", type);
				// Recreating the activity makes the saved layout apply without restarting the app.
				getContext().recreate();
			}
        })
        .create().show();
	}
}
