/*
 * Login screen contract: close the screen or show an error message.
 */
package unnamed;

/**
 * 登录页
 */
public interface LoginView {

    void finish();

    void showError(String message);
}
