/* Stand-in for JPush's NotificationMessage (not served by any registry): a pushed notification handed to JPushMessageReceiver; nothing is read from it here. */
package cn.jpush.android.api;

/**
 * Carries none of the SDK's fields about the notification, such as its title and content.
 */
public class NotificationMessage {
}
