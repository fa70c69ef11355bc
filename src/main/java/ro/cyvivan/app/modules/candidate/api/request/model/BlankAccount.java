/*
 * Holds the sign-up data for a new account, filled either through the setters or through the
 * nested Builder. The isUser flag is the only switch between the two kinds of account:
 * getRegistrationType turns it into "candidates" when it is true and "employers" otherwise.
 */
package ro.cyvivan.app.modules.candidate.api.request.model;

import com.google.android.gms.maps.model.LatLng;

public class BlankAccount {

    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String phonePrefix;
    private String phoneNumber;
    private LatLng latLng;
    /**
     * Defaults to false, so an account built without isUser(true) counts as "employers" in
     * getRegistrationType.
     */
    private boolean isUser;
    private String companyName;
    private String fiscalCode;

    public String getRegistrationType() {
        return isUser() ? "candidates" : "employers";
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    /**
     * Fills one BlankAccount that is created in the constructor. Each method writes straight into
     * that account and returns the builder for chaining; fields never set stay null, or false for
     * isUser.
     */
    public static class Builder {

        private BlankAccount account;

        public Builder() {
            account = new BlankAccount();
        }

        /**
         * Returns the same instance every time, not a copy, so builder calls made after build()
         * still change an account that was already handed out.
         */
        public BlankAccount build() {
            return account;
        }

        public Builder email(String email) {
            account.setEmail(email);
            return this;
        }

        public Builder password(String password) {
            account.setPassword(password);
            return this;
        }

        public Builder firstName(String firstName) {
            account.setFirstName(firstName);
            return this;
        }

        public Builder lastName(String lastName) {
            account.setLastName(lastName);
            return this;
        }

        public Builder phonePrefix(String phonePrefix) {
            account.setPhonePrefix(phonePrefix);
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            account.setPhoneNumber(phoneNumber);
            return this;
        }

        public Builder latLng(LatLng latLng) {
            account.setLatLng(latLng);
            return this;
        }

        public Builder isUser(boolean isUser) {
            account.setIsUser(isUser);
            return this;
        }

        public Builder companyName(String name) {
            account.setCompanyName(name);
            return this;
        }

        public Builder fiscalCode(String code) {
            account.setFiscalCode(code);
            return this;
        }
    }
}
