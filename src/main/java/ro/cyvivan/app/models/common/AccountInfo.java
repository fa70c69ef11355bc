package ro.cyvivan.app.models.common;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in account as the 4.6.2 API sends it with each response: its API key, the user and
 * whether the account is a company's.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountInfo {
    private String apiKey = "";
    private int userId;
    private String userName = "";
    private String email = "";
    private String userPhone = "";
    private String userPhoto = "";
    private String company;
    private boolean isCompany;

    public String getApiKey() { return apiKey; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public String getUserPhoto() { return userPhoto; }
    public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }
    /** The site the account belongs to; an account without one is not usable. */
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    @JsonProperty("isCompany")
    public boolean isCompany() { return isCompany; }
    @JsonProperty("isCompany")
    public void setIsCompany(boolean isCompany) { this.isCompany = isCompany; }

    /** No key and no user: the response carried no account. */
    @JsonIgnore
    public boolean isEmpty() {
        return TextUtils.isEmpty(apiKey) && userId == 0;
    }
}
