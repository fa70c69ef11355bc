package ro.cyvivan.app.entity.openapi

/**
 * @param accessToken json-encoded string
 * @param code social login provided code used to retrieve access token
 *
 */
data class SocialLoginInputWrite(
    /* json-encoded string  */

    var accessToken: String = "",
    /* social login provided code used to retrieve access token  */
    var code: String? = null,

    var type: String = ""
)
