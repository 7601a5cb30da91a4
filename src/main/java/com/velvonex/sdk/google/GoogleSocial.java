/*
 * Runs Google Play Games achievement actions (unlock, increment, show) for the current activity,
 * signing in first when needed. Each public entry point stores its arguments and an action type in
 * shared fields, then tries a silent sign-in; success dispatches the stored action through
 * optAction, and failure launches the interactive sign-in screen. Each action first checks for the
 * games scope and, if it is missing, asks for it under its own request code. The host must forward
 * activity results to onActivityResult, which resumes the pending action after sign-in or a
 * granted permission. Only one action is pending at a time, so a new call overwrites the previous
 * one's arguments.
 */
package com.velvonex.sdk.google;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.iapi.social.IGoogleSocial;
import com.velvonex.sdk.utils.Log;

public class GoogleSocial implements IGoogleSocial {

  private static GoogleSocial mInstance;
  private String unLock_AId;
  private String increment_AId;
  private int increment_numSteps;
  private static final int GOOGLE_RC_ACHIEVEMENT_UI_CODE = 0;
  private static final int GOOGLE_UNLOCK_REQUEST_CODE = 1000000;
  private static final int GOOGLE_INCREMENT_REQUEST_CODE = 1000001;
  private static final int GOOGLE_INCREMENT_IMMEDIATE_REQUEST_CODE = 1000002;
  private static final int GOOGLE_SHOW_ACHIEVEMENT_REQUEST_CODE = 1000003;
  private static final int GOOGLE_RC_SIGN_IN_CODE = 1000004;

  /**
   * Pending action: 1 unlock, 2 increment, 3 show; it starts at 0, for which optAction does
   * nothing. Being static, it is shared by all instances, while the argument fields are per
   * instance.
   */
  private static int currentOptActionType;

  /**
   * Lazily creates one shared instance on first call; the pending-action fields live on it.
   */
  public static GoogleSocial getInstance() {
    if (mInstance == null) {
      mInstance = new GoogleSocial();
    }
    return mInstance;
  }

  private void handleGoogleAchievement() {
    Log.d("lastSignedInAccount is null , silent sign in");
    // Runs on every entry call; a new client with default options is built each time, and the
    // listener is registered against the current activity, so it is scoped to that activity's
    // lifecycle.
    GoogleSignInClient signInClient = GoogleSignIn.getClient(AppManager.getIns().getCurrActivity(), GoogleSignInOptions.DEFAULT_SIGN_IN);
    signInClient.silentSignIn().addOnCompleteListener(AppManager.getIns().getCurrActivity(), new OnCompleteListener<GoogleSignInAccount>() {
      @Override
      public void onComplete(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
          Log.d("silent sign in success");
          GoogleSignInAccount signInAccount = task.getResult();
          optAction(signInAccount);
        } else {
          Log.d("silent sign in fail , sign-in explicitly using via UI");
          startSignInIntent();
        }
      }
    });
  }

  private void optAction(GoogleSignInAccount account) {
    // Reads the type stored by the last entry call together with the matching argument fields; any
    // other value falls through with no action.
    switch (currentOptActionType) {
      case 1:
        unlock(unLock_AId, account);
        break;
      case 2:
        incrementAchievements(increment_AId, increment_numSteps, account);
        break;
      case 3:
        showAchievements(account);
        break;
    }
  }

  private void startSignInIntent() {
    //需要用到ActivityResult
    GoogleSignInClient signInClient = GoogleSignIn.getClient(AppManager.getIns().getCurrActivity(), GoogleSignInOptions.DEFAULT_SIGN_IN);
    Intent intent = signInClient.getSignInIntent();
    // The outcome returns to onActivityResult as GOOGLE_RC_SIGN_IN_CODE, where a successful
    // account resumes the pending action.
    AppManager.getIns().getCurrActivity().startActivityForResult(intent, GOOGLE_RC_SIGN_IN_CODE);
  }

  private void unlock(String id, GoogleSignInAccount googleSignInAccount) {
    // Without the games scope nothing is unlocked now; the consent screen's result comes back
    // under GOOGLE_UNLOCK_REQUEST_CODE and, if granted, the whole unlock is retried.
    if (GoogleSignIn.hasPermissions(googleSignInAccount, Games.SCOPE_GAMES_LITE)) {
      Log.d("lastSignedInAccount has SCOPE_GAMES_LITE　permission");
      AchievementsClient client = Games.getAchievementsClient(AppManager.getIns().getCurrActivity(), googleSignInAccount);
      client.unlock(id);
    } else {
      Log.d("lastSignedInAccount without SCOPE_GAMES_LITE　permission");
      GoogleSignIn.requestPermissions(
          AppManager.getIns().getCurrActivity(),
          GOOGLE_UNLOCK_REQUEST_CODE,
          googleSignInAccount,
          Games.SCOPE_GAMES_LITE);
    }
  }

  private void incrementAchievements(String id, int numSteps, GoogleSignInAccount googleSignInAccount) {
    if (GoogleSignIn.hasPermissions(googleSignInAccount, Games.SCOPE_GAMES_LITE)) {
      Log.d("lastSignedInAccount has SCOPE_GAMES_LITE　permission");
      AchievementsClient client = Games.getAchievementsClient(AppManager.getIns().getCurrActivity(), googleSignInAccount);
      // numSteps is added to the achievement's current progress; the missing-scope branch mirrors
      // unlock with GOOGLE_INCREMENT_REQUEST_CODE.
      client.increment(id, numSteps);
    } else {
      Log.d("lastSignedInAccount without SCOPE_GAMES_LITE　permission");
      GoogleSignIn.requestPermissions(
          AppManager.getIns().getCurrActivity(),
          GOOGLE_INCREMENT_REQUEST_CODE,
          googleSignInAccount,
          Games.SCOPE_GAMES_LITE);
    }
  }

  private void showAchievements(GoogleSignInAccount googleSignInAccount) {
    if (GoogleSignIn.hasPermissions(googleSignInAccount, Games.SCOPE_GAMES_LITE)) {
      Log.d("lastSignedInAccount has SCOPE_GAMES_LITE　permission");
      // The achievements screen intent arrives asynchronously and is launched with request code 0,
      // whose result onActivityResult only logs; a failure to launch is logged instead of thrown.
      Games.getAchievementsClient(AppManager.getIns().getCurrActivity(), googleSignInAccount)
          .getAchievementsIntent()
          .addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
              Log.d("google achievement showAchievements -- success");
              try {
                AppManager.getIns().getCurrActivity().startActivityForResult(intent, GOOGLE_RC_ACHIEVEMENT_UI_CODE);
              } catch (Exception e) {
                e.printStackTrace();
                Log.e("google achievement showAchievements -- " + e.getMessage());
              }
            }
          });
    } else {
      Log.d("lastSignedInAccount without SCOPE_GAMES_LITE　permission");
      GoogleSignIn.requestPermissions(
          AppManager.getIns().getCurrActivity(),
          GOOGLE_SHOW_ACHIEVEMENT_REQUEST_CODE,
          googleSignInAccount,
          Games.SCOPE_GAMES_LITE);
    }
  }


  @Override
  public void unlockAchievement(String achievementId) {
    Log.d("google achievement unlock");
    this.unLock_AId = achievementId;
    currentOptActionType = 1;
    handleGoogleAchievement();
  }

  @Override
  public void increment(String achievementId, int numSteps) {
    Log.d("google achievement increment");
    this.increment_AId = achievementId;
    this.increment_numSteps = numSteps;
    currentOptActionType = 2;
    handleGoogleAchievement();
  }

  @Override
  public void showAchievements() {
    Log.d("google achievement showAchievements");
    currentOptActionType = 3;
    handleGoogleAchievement();
  }

  /**
   * resultCode is read only for permission results. Granted permission results call the public
   * entry points again, which restart from silent sign-in with the stored arguments.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case GOOGLE_RC_SIGN_IN_CODE:
        Log.d("onActivityResult GOOGLE_RC_SIGN_IN_CODE");
        // A failed or cancelled interactive sign-in is ignored, leaving the stored action pending
        // until another entry call replaces it.
        GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (signInResult != null && signInResult.isSuccess()) {
          GoogleSignInAccount signInAccount = signInResult.getSignInAccount();
          optAction(signInAccount);
        }
        break;
      case GOOGLE_UNLOCK_REQUEST_CODE:
        Log.d("onActivityResult GOOGLE_UNLOCK_REQUEST_CODE");
        if (resultCode == Activity.RESULT_OK) {
          // Calling the entry point rather than unlock directly also resets the action type to 1,
          // in case another call changed it while the consent screen was open.
          unlockAchievement(unLock_AId);
        }
        break;
      case GOOGLE_SHOW_ACHIEVEMENT_REQUEST_CODE:
        Log.d("onActivityResult GOOGLE_SHOW_ACHIEVEMENT_REQUEST_CODE");
        if (resultCode == Activity.RESULT_OK) {
          showAchievements();
        }
        break;
      case GOOGLE_INCREMENT_REQUEST_CODE:
        Log.d("onActivityResult GOOGLE_INCREMENT_REQUEST_CODE");
        if (resultCode == Activity.RESULT_OK) {
          increment(increment_AId, increment_numSteps);
        }
        break;
      // These codes only produce a log line; no action follows.
      case GOOGLE_INCREMENT_IMMEDIATE_REQUEST_CODE:
        Log.d("onActivityResult GOOGLE_INCREMENT_IMMEDIATE_REQUEST_CODE");
        break;
      case GOOGLE_RC_ACHIEVEMENT_UI_CODE:
        Log.d("onActivityResult GOOGLE_RC_ACHIEVEMENT_UI_CODE");
        break;
    }


  }
}
