package ro.cyvivan.app.models.common.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Whether the account may switch between candidate and company, and whether its company is a real one. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CanSwitchAccountResponse {
    private boolean canSwitchAccount;
    private boolean realCompany;

    public boolean isCanSwitchAccount() { return canSwitchAccount; }
    public void setCanSwitchAccount(boolean canSwitchAccount) { this.canSwitchAccount = canSwitchAccount; }
    public boolean isRealCompany() { return realCompany; }
    public void setRealCompany(boolean realCompany) { this.realCompany = realCompany; }
}
