/*
 * Callback contract that reports a clicked Tag to whoever implements it.
 */
package ro.cyvivan.app.modules.candidate.account.contract;

import ro.cyvivan.app.models.common.Tag;

public interface TagsRadioButton {
    void tagClicked(Tag tag);
}
