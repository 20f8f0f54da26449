// Stand-in for the engine's sign-in service engine.core.app.service.UserService: signed out (a guest user
// with no account and no session) until a test signs in with an account and the password its own call
// registered, or a phone and the SMS code last sent to that phone.
package engine.core.app.service;

import com.obmebex.ws.payment.data.v2_0.UserInfo;

import engine.core.web.api.client.rest.service.SmsService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserService {

    public interface LoginListener {
        void onSuccess(UserInfo userInfo);

        void onFailure(Throwable e);
    }

    public interface LogoutListener {
        void onSuccess();

        void onFailure(Throwable e);
    }

    public static class Session {
        private final String token;

        Session(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static class User {
        private final String account;
        private final long userId;
        private final Session session;

        User(String account, long userId, Session session) {
            this.account = account;
            this.userId = userId;
            this.session = session;
        }

        public String getAccount() {
            return account;
        }

        public Session getSession() {
            return session;
        }
    }

    private static final User GUEST = new User(null, 0, null);

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Long> userIds = new HashMap<>();
    private User user = GUEST;

    /** Registers an account that login then accepts with this password. */
    public void register(String account, String password) {
        passwords.put(account, password);
    }

    public boolean isLoggedIn() {
        return user != GUEST;
    }

    public User getUser() {
        return user;
    }

    /** The signed-in user's id, null when signed out. */
    public Long getUserId() {
        return isLoggedIn() ? user.userId : null;
    }

    public void login(String account, String sessionToken, String password, String smsCode, LoginListener listener) {
        SmsService smsService = Services.serviceFactory.create(SmsService.class);
        boolean passwordOk = password != null && password.equals(passwords.get(account));
        boolean smsCodeOk = smsCode != null && smsCode.equals(smsService.getSentCode(account));
        if (account == null || !(passwordOk || smsCodeOk)) {
            listener.onFailure(new IllegalArgumentException("wrong account, password or SMS code"));
            return;
        }
        Long userId = userIds.get(account);
        if (userId == null) {
            userId = 1001L + userIds.size();
            userIds.put(account, userId);
        }
        user = new User(account, userId, new Session(UUID.randomUUID().toString()));
        listener.onSuccess(new UserInfo());
    }

    public void logout(LogoutListener listener) {
        user = GUEST;
        listener.onSuccess();
    }
}
