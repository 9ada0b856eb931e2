/*
 * Callback contract that passes received message text to whichever class implements otpReceived.
 */
package com.welvodex.reroyal.sms_code_reader.interfaces;

public interface OTPListener {
    void otpReceived(String messageText);
}
