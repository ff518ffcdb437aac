/*
 * The main screen, built on WebQueueActivity, whose methods carry out actions the page asks for.
 * onCreate sets up the config client and points urlMatcher at the inherited queueBridge. It then
 * gives that bridge a BridgeHandler holding this activity in a kind-0 ActivityHolder, so page
 * callbacks can reach it. The dialogs answer either the page, through evaluateScript, or a
 * DirectionHeuristic.
 */
package pl.widnet.webqueue.android;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;

import pl.widnet.webqueue.android.model.ConfigClient;
import unnamed.ActivityHolder;
import unnamed.BridgeHandler;
import unnamed.DirectionHeuristic;
import unnamed.NavigationState;
import unnamed.WebQueueActivity;

public class MainActivity extends WebQueueActivity {
    /**
     * Set to true by ActivityTask kind 1; nothing in this class clears it.
     */
    public boolean loginPageActive;
    public boolean forceUpdateRequested;
    public ConfigClient configClient;
    public NavigationState urlMatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configClient = new ConfigClient(this);
        // urlMatcher and queueBridge are the same object, so state read through either stays in
        // step.
        urlMatcher = queueBridge;
        ActivityHolder holder = new ActivityHolder((byte) 0);
        holder.ref = this;
        queueBridge.bridge = new BridgeHandler(holder, (byte) 0);
    }

    // Shows the please-wait panel with the page's text.
    public void handleResult(String text) {
        pleaseWait.setText(text);
        pleaseWait.setVisibility(View.VISIBLE);
    }

    // The chosen voivodeship goes to the page.
    public void showVoivodeships() {
        String[] names = getResources().getStringArray(R.array.voivodeships);
        // JSONObject.quote escapes and wraps the chosen name, so a name such as A "b" still forms
        // one valid script argument: onVoivodeshipSelected("A \"b\"");
        new AlertDialog.Builder(this).setTitle(R.string.choose_voivodeship)
                .setItems(names, (dialog, which) -> evaluateScript("onVoivodeshipSelected(" + JSONObject.quote(names[which]) + ");"))
                .show();
    }

    // Back on the queue page asks whether to log out.
    @Override
    public void onBackPressed() {
        DirectionHeuristic answer = new DirectionHeuristic(this, true);
        // Yes passes 1 and No passes 0 to the same DirectionHeuristic; super.onBackPressed is
        // never called here, so back only shows the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.logout_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> answer.onResult(1))
                .setNegativeButton(R.string.no, (dialog, which) -> answer.onResult(0))
                .show();
    }
}
