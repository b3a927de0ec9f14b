// Stand-in for Getui's GTCmdMessage (com.igexin.sdk.message): the result of a push command; the
// app reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
