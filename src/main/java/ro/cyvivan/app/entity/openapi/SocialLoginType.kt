/*
 * Maps each supported social login provider to its lowercase type string.
 */
package ro.cyvivan.app.entity.openapi

enum class SocialLoginType(val type: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    LINKEDIN("linkedin");
}
