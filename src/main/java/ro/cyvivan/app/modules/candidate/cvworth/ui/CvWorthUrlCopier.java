/*
 * Function0 that copies one of two URLs from CvWorthStatsActivity's current result, passing name
 * along to copyUrl and returning Unit. Kind 0 copies the public URL, and any other kind copies the
 * private URL.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.entity.openapi.CvWorthRead;

public final class CvWorthUrlCopier implements Function0<Object> {
    public final int kind;

    public final CvWorthStatsActivity activity;

    public final String name;

    public CvWorthUrlCopier(CvWorthStatsActivity activity, String name, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public Object invoke() {
        switch(this.kind) {
            case 0:
            {
                CvWorthStatsActivity activity = this.activity;
                // The result is read when invoke runs, not at construction, and with no result
                // copyUrl receives null.
                CvWorthRead result = activity.resultProvider.getResult();
                activity.copyUrl((result == null ? null : result.getUrl()), this.name);
                return Unit.INSTANCE;
            }
            default: {
                CvWorthStatsActivity activity = this.activity;
                CvWorthRead result = activity.resultProvider.getResult();
                // Any kind other than 0, not only 1, copies the private URL.
                activity.copyUrl((result == null ? null : result.getPrivateUrl()), this.name);
                return Unit.INSTANCE;
            }
        }
    }
}
