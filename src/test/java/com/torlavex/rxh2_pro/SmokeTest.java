package com.torlavex.rxh2_pro;

import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends AppTestBase {
    @Test
    public void logIn() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone_num, "13800000001");
        type(login, R.id.et_phone_pwd, PASSWORD);
        tap(login, R.id.button_login);
        nextScreen(login, MainActivity.class);
    }

    @Test
    public void signInThenMain() throws Exception {
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> true);
    }
}
