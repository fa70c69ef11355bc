/*
 * Base listener for loading a public filter. onComplete always calls onFinish first, then calls
 * onFail when the filter is null and onSuccess otherwise.
 */
package ro.cyvivan.app.components.contract;

import android.util.Log;

import ro.cyvivan.app.models.company.PublicFilter;

public abstract class OnListFiltersLoadedListener {
    public void onPreLoad(){
    }

    public void onComplete(PublicFilter filter) {
        onFinish(filter);

        if(filter == null) {
            onFail();
        } else {
            onSuccess(filter);
        }
    }

    public abstract void onFinish(PublicFilter filter);

    public void onSuccess(PublicFilter filter){
    }

    public void onFail(){
        Log.d("FAIL", "ERROR");
    }
}
