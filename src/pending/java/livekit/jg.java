/*
 * Three dispatch-rule cases plus RULE_NOT_SET; reordering them changes their ordinal() values.
 */
package livekit;

public enum jg {
    DISPATCH_RULE_DIRECT,
    DISPATCH_RULE_INDIVIDUAL,
    DISPATCH_RULE_CALLEE,
    RULE_NOT_SET;
}
