/*
 * Wraps the server's newAccount flag, which arrives as a string.
 */
package ro.cyvivan.app.modules.candidate.api.response.model;

public class AccountResponse {
    public String newAccount;

    /**
     * Only the exact string "1" counts as new; null, "0" or any other text gives false.
     */
    public boolean isNewAccount() {
        return "1".equals(newAccount);
    }

    public String getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(String newAccount) {
        this.newAccount = newAccount;
    }
}
