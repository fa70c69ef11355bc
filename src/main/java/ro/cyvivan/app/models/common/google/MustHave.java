package ro.cyvivan.app.models.common.google;

import java.util.ArrayList;

/**
 * What the account must still fill in before it goes on ("phoneNumber", "phoneConfirmation",
 * "companyProfile", "userPosition"), most urgent first.
 */
public class MustHave extends ArrayList<String> {
}
