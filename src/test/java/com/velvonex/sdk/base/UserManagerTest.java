/*
 * Exercises UserManager's local account store and its upload and restore of account history
 * against the test backend. Each test runs on a fresh Android id, so histories the backend keeps
 * per device do not mix, and starts with the current user cleared. The store answers through
 * RxJava Consumers. result turns such a call into a blocking read by polling until its Consumer
 * has been fed, and stored reads the accounts of the given user types. restartGame rebuilds the
 * game Activity so the SDK runs its startup restore as on a new launch.
 */
package com.velvonex.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.velvonex.example.GameActivity;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

public class UserManagerTest extends SdkTestBase {
    private final UserManager users = UserManager.newInstance();
    private String androidId;

    @Before
    public void newDevice() {
        // each test runs on its own device id, so the account histories the backend keeps stay apart
        androidId = "device" + System.nanoTime();
        // The id is written under the ANDROID_ID key before any test code reads it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        // Clearing the user keeps one test's login out of the next.
        users.clearUser();
    }

    @Test
    public void savedAccountsAreReadBackNewestFirstByTypeAndDeleted() {
        UserEntity email = account(0, "a@example.com", 1000);
        users.saveUserInDb(email);
        users.saveUserInDb(account(8, "5550100", 2000));
        // Saves are polled for rather than taken as done when saveUserInDb returns.
        await(() -> stored("0", "8").size() == 2);
        // The phone account has the later create time, 2000 against 1000, so it is the last login.
        assertEquals("5550100", result(users::getLastLoginUser).getPhone());

        // the same account saved again replaces its row and becomes the last login account
        email.setAccessToken("token2");
        // A create time of 3000 is later than the phone's 2000, so the email account becomes the
        // newest again.
        email.setCreateTime(new Date(3000));
        users.saveUserInDb(email);
        // Index 0 holds the email row once the new token appears, as rows come back newest first.
        await(() -> "token2".equals(stored("0", "8").get(0).getAccessToken()));
        assertEquals(2, stored("0", "8").size());
        assertEquals("a@example.com", result(users::getLastLoginUser).getEmail());
        List<UserEntity> phones = result(users::getPhoneUsersObservable);
        assertEquals(1, phones.size());
        assertEquals("5550100", phones.get(0).getPhone());

        // A new object with only the type and email removes the stored row, so deletion is matched
        // by those fields and not by the saved instance.
        assertTrue(result(done -> users.deleteUserInDb(account(0, "a@example.com", 0), done)));
        assertTrue(stored("0").isEmpty());
        // With the email account gone, the phone account is the last login again.
        assertEquals("5550100", result(users::getLastLoginUser).getPhone());
    }

    @Test
    public void passwordUpdateUploadsTheAccountsOnlyWhenThePasswordChanged() {
        users.saveUserInDb(account(0, "b@example.com", 1000));
        await(() -> stored("0").size() == 1);

        // The password is unchanged, so nothing is uploaded; the test lets half a second of real
        // time pass before checking the backend holds no history.
        users.updateUserPwdInDb(account(0, "b@example.com", 1000));
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        assertNull(backend.accountHistory(androidId));

        UserEntity changed = account(0, "b@example.com", 1000);
        changed.setPassword("new password");
        // A changed password sends the accounts to the backend and also updates the stored row.
        users.updateUserPwdInDb(changed);
        await(() -> backend.accountHistory(androidId) != null);
        assertTrue(backend.accountHistory(androidId).contains("\"password\":\"new password\""));
        assertEquals("new password", stored("0").get(0).getPassword());
    }

    @Test
    public void startRestoresTheLastStoredAccount() {
        users.saveUserInDb(account(0, "c@example.com", 1000));
        users.saveUserInDb(account(8, "5550101", 2000));
        await(() -> stored("0", "8").size() == 2);

        restartGame();
        // The stored account with the latest create time, the phone one, is restored as the
        // current user.
        await(users::checkUserAvailable);
        assertEquals("5550101", users.getUser().getPhone());
    }

    @Test
    public void startWithNoStoredAccountRestoresTheUploadedHistory() {
        UserEntity email = account(0, "d@example.com", 1000);
        UserEntity google = account(3, "google-open-id", 2000);
        users.saveUserInDb(email);
        users.saveUserInDb(google);
        await(() -> stored("0", "3").size() == 2);

        users.sendUserToHttp();
        await(() -> backend.accountHistory(androidId) != null);
        // only official, guest and phone accounts are uploaded
        assertFalse(backend.accountHistory(androidId).contains("google-open-id"));

        // Both local rows are deleted, so the next start has to fall back on the uploaded history.
        users.deleteUserInDb(email, deleted -> { });
        users.deleteUserInDb(google, deleted -> { });
        await(() -> stored("0", "3").isEmpty());
        restartGame();
        await(users::checkUserAvailable);
        // Only the email account comes back, because the Google account was never uploaded.
        assertEquals("d@example.com", users.getUser().getEmail());
        await(() -> stored("0").size() == 1);
        // The restored account is written back to the store with its password.
        assertEquals("password", stored("0").get(0).getPassword());
    }

    /** The game's Activity started again: the SDK inits once more, as at the next start. */
    private void restartGame() {
        // The current user is cleared so that only the startup restore can set it again.
        users.clearUser();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // "init 0" in the game's results shows the SDK init has finished.
        await(() -> game.results.contains("init 0"));
    }

    /** An account of the type, keyed by email (0), phone (8) or open id (others). */
    private static UserEntity account(int userType, String key, long createTime) {
        UserEntity user = new UserEntity();
        user.setUserType(userType);
        // userFrom follows the type: "email" for 0, "tel" for 8 and "google" for every other type.
        user.setUserFrom(userType == 0 ? "email" : userType == 8 ? "tel" : "google");
        if (userType == 0) {
            user.setEmail(key);
        } else if (userType == 8) {
            user.setPhone(key);
        } else {
            user.setOpenId(key);
        }
        user.setUserName(key);
        user.setPassword("password");
        user.setCreateTime(new Date(createTime));
        return user;
    }

    private List<UserEntity> stored(String... userTypes) {
        return result(done -> users.getUsersInDbByUserType(userTypes, done));
    }

    /**
     * Adapts a callback-style call into a blocking read: the call gets a Consumer that stores its
     * value, and the helper polls until the value is set. A call that answers with null never ends
     * the wait.
     */
    private static <T> T result(java.util.function.Consumer<Consumer<T>> call) {
        AtomicReference<T> value = new AtomicReference<>();
        call.accept(value::set);
        await(() -> value.get() != null);
        return value.get();
    }
}
