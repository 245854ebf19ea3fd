/*
 * Declares an empty class with no fields or methods.
 */
package com.dornero.notify;

public class NotifyEvent {
}
