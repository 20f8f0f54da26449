// Stand-in for the engine's SMS code service engine.core.web.api.client.rest.service.SmsService: sends
// a random six-digit code to a valid phone number, remembers it and answers it; a test can make it fail.
package engine.core.web.api.client.rest.service;

import engine.core.web.api.client.rest.ServiceCallback;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsService {

    private final Map<String, String> sentCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean failing;

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void requestSmsCode(String phoneNumber, ServiceCallback<String> callback) {
        if (failing) {
            callback.onFailure(new IOException("SMS gateway unavailable"));
            return;
        }
        if (phoneNumber == null || !phoneNumber.matches("1\\d{10}")) {
            callback.onSuccess("手机号码格式不正确");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(phoneNumber, code);
        callback.onSuccess(code);
    }

    /** The code last sent to this phone, or null. */
    public String getSentCode(String phoneNumber) {
        return sentCodes.get(phoneNumber);
    }
}
