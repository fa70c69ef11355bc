/*
 * Function2 that replays one of three composables. Tags 0 and 1 re-run the search field through
 * this package's y or the app's recomposeSearchField. Tag 2 re-renders ResumeListHeader. The two
 * constructors fill the shared Object and Function fields with different types, and invoke casts
 * them back according to the tag.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.openapi.SavedResumeSearch;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeListHeaderKt;

public final class j implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;
    public final String c;
    public final Function1 d;
    public final Function e;
    public final int f;
    public final Object g;
    public final int i;
    public final int j;

    /**
     * Fixes the tag at 2. b holds the Boolean and g the SavedResumeSearch so the default branch
     * can cast them back. e holds the second Function1.
     */
    public j(String str, int i, Boolean bool, SavedResumeSearch savedResumeSearch, Function1 function1, Function1 function12, int i2, int i3) {
        this.a = 2;
        this.c = str;
        this.f = i;
        this.b = bool;
        this.g = savedResumeSearch;
        this.d = function1;
        this.e = function12;
        this.i = i2;
        this.j = i3;
    }

    /**
     * Callers pass tag 0 or 1 here. Any other tag reaches the default branch, whose casts expect
     * the types stored by the first constructor.
     */
    public j(Modifier modifier, String str, Function1 function1, Function0 function0, int i, String str2, int i2, int i3, int i4) {
        this.a = i4;
        this.b = modifier;
        this.c = str;
        this.d = function1;
        this.e = function0;
        this.f = i;
        this.g = str2;
        this.i = i2;
        this.j = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.y((Modifier) this.b, this.c, this.d, (Function0) this.e, this.f, (String) this.g, this.i, this.j, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.recomposeSearchField((Modifier) this.b, this.c, this.d, (Function0) this.e, this.f, (String) this.g, this.i, this.j, (Composer) obj, ((Integer) obj2).intValue());
            default:
                Boolean bool = (Boolean) this.b;
                SavedResumeSearch savedResumeSearch = (SavedResumeSearch) this.g;
                Function1 function12 = (Function1) this.e;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the captured flags, so 4 becomes 5, before
                // updateChangedFlags adjusts them. j is passed through unchanged as the last
                // argument.
                int i = this.i | 1;
                Function1 function1 = this.d;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
                int i2 = this.j;
                ResumeListHeaderKt.ResumeListHeader(this.c, this.f, bool, savedResumeSearch, function1, function12, composer, updateChangedFlags, i2);
                return Unit.INSTANCE;
        }
    }
}
