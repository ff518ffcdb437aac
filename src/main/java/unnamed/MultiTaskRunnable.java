/*
 * Packs many small deferred actions into one Runnable: a byte kind picks a branch in run, and two
 * untyped slots carry that branch's arguments. The branches cover popup menu display,
 * activity-lifecycle bookkeeping, reflective activity stopping, typeface delivery, web-queue error
 * handling, removal of awaited items, a streamed file download and drag-settle animation. Each
 * branch casts the slots to the types it expects, so the kind and the objects passed to a
 * constructor must match. The download branch blocks on network and stream reads, while the others
 * mostly update UI objects.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import pl.widnet.webqueue.android.MainActivity;

/**
 * Shared runnable; {@link #kind} selects which task runs on {@link #first} and {@link #second}.
 */
public final class MultiTaskRunnable implements Runnable {
   /**
    * Chooses the branch in run; 0 to 11 have their own cases, and every other value, including 12,
    * falls to the drag-settle default.
    */
   public final byte kind;
   /**
    * The slots have no fixed type; a pair that does not suit the chosen kind fails with
    * ClassCastException when run casts it.
    */
   public final Object first;
   public final Object second;

   public MultiTaskRunnable(Object first, Object second, byte kind, boolean flag) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Takes second before first, the reverse of the other general constructor, so callers must pass
    * arguments in this order.
    */
   public MultiTaskRunnable(Object second, Object first, byte kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   /**
    * Kind 12 sends run to the default branch, which reads the behavior from second and the view
    * from first.
    */
   public MultiTaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag) {
      this.kind = 12;
      this.second = behavior;
      this.first = view;
   }

   /**
    * Kind 7 stores the awaiting list in first and the item in second.
    */
   public MultiTaskRunnable(ItemController controller, ArrayList awaiting, ItemRef item) {
      this.kind = 7;
      this.first = awaiting;
      this.second = item;
   }

   @Override
   public final void run() {
      switch (this.kind) {
      // Tells the menu's callback about the mode change, then shows or records the pending popup
      // and always clears host.pendingShow.
      case 0: {
         PendingShow pending = (PendingShow) this.first;
         PopupHost host = (PopupHost) this.second;
         MenuBuilder menu = host.menu;
         if (menu != null) {
            MenuBuilder.Callback callback = menu.mCallback;
            if (callback != null) {
               callback.onMenuModeChange(menu);
            }
         }

         View hostView = (View) host.hostView;
         // A null window token means the host view is not attached, so nothing is shown; a popup
         // with no anchor is not shown either.
         if (hostView != null && hostView.getWindowToken() != null) {
            if (pending.isShowing()) {
               host.shownPopup = pending;
            } else if (pending.anchor != null) {
               pending.show(0, 0, false, false);
               host.shownPopup = pending;
            }
         }
         host.pendingShow = null;
         break;
      }
      case 1:
         ((ActivityCallbacks) this.first).currentActivity = this.second;
         break;
      case 2:
         ((Application) this.first).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.second);
         break;
      // Stops an activity through reflection, with the target object in first and the token in
      // second.
      case 3: {
         Object token = this.second;
         Object target = this.first;

         try {
            // The overload that takes a reason string is preferred; the two-argument method is the
            // fallback when it is absent.
            Method withReason = RecreateReflection.performStopWithReason;
            if (withReason != null) {
               withReason.invoke(target, token, Boolean.FALSE, "AppCompat recreation");
            } else {
               RecreateReflection.performStopMethod.invoke(target, token, Boolean.FALSE);
            }
         } catch (RuntimeException e) {
            // only a plain "Unable to stop" failure is passed on
            if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
               throw e;
            }
         } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
         }
         break;
      }
      case 4: {
         SecurePreferences holder = (SecurePreferences) this.first;
         Typeface typeface = (Typeface) this.second;
         // The listener is read from the holder's store field and may be null, in which case the
         // typeface is dropped.
         FontListener listener = (FontListener) holder.store;
         if (listener != null) {
            listener.applyTypeface(typeface);
         }
         break;
      }
      case 5: {
         WebQueueActivity activity = (WebQueueActivity) this.second;
         // Loading stops before the error is shown, so the page does not keep changing under the
         // error view; first holds the URL text.
         activity.webView.stopLoading();
         activity.showQueueError((String) this.first);
         break;
      }
      case 6: {
         WebResourceRequest request = (WebResourceRequest) this.first;
         WebQueueActivity activity = ((ActivityRef) this.second).activity;
         activity.cancelReload();
         activity.hideProgressPanel();
         activity.loadingBar.setVisibility(View.GONE);
         // When isOffline returns false, the user is offered a dialog that reloads the same URL;
         // otherwise the attempt is counted, the pending request and ticket are cleared and the
         // page is blanked.
         if (!ActivityUtil.isOffline(activity)) {
            String url = request.getUrl().toString();
            activity.showOfflineDialog(new LoadUrlTask(activity, url, (byte) 1));
         } else {
            // The status text comes from an app string resource looked up by id.
            activity.showStatus(activity.getString(2131689690));
            NavigationState navigation = activity.queueBridge;
            ++navigation.attemptCount;
            navigation.pendingRequest = null;
            activity.clearTicket();
            activity.webView.loadUrl("about:blank");
            activity.showQueueError(request.getUrl().toString());
         }
         break;
      }
      case 7: {
         ArrayList awaiting = (ArrayList) this.first;
         ItemRef item = (ItemRef) this.second;
         // Removal happens only while the item is still awaited, so a second run for the same item
         // does nothing.
         if (awaiting.contains(item)) {
            awaiting.remove(item);
            ItemUtil.remove(item.owner.view, item.state);
         }
         break;
      }
      case 8: {
         DownloadWorker worker = (DownloadWorker) this.second;
         try {
            DownloadController controller = worker.controller;
            String path = (String) this.first;
            // A null path throws here inside the try and ends in onFailure unless the worker is
            // cancelled.
            Objects.requireNonNull(path);
            File file = new File(path);
            WebQueueActivity activity = controller.activity;
            activity.updateFileName = file.getName();
            // Any earlier update file is deleted before the new download starts, and a kind-1
            // DownloadRunnable is posted to the UI thread.
            activity.deleteUpdateFile();
            activity.runOnUiThread(new DownloadRunnable(controller, (byte) 1));
            RequestBuilder builder = new RequestBuilder((byte) 8);
            builder.setUrl((String) this.first);
            TypeToken tagType = new TypeToken(Object.class);
            builder.tags = ((RequestTags) builder.tags).plus(tagType, "requestKey");
            RequestSpec request = new RequestSpec(builder);
            ClientHolder client = (ClientHolder) worker.getSession().client;
            // The call runs synchronously on the current thread, so this branch must not run on
            // the UI thread.
            worker.session = new HttpCall(client, request);
            worker.response = worker.session.execute();
            HttpResponse response = worker.response;
            if (response.successful) {
               ResponseBody body = response.body;
               Objects.requireNonNull(body);
               long total = body.contentLength();
               InputStream stream = body.source().inputStream();
               byte[] buffer = new byte[1024];
               // Progress accumulates per read; if reads return 1024, 1024 and 452 bytes,
               // onProgress sees received values of 1024, 2048 and 2500 against the same total.
               long received = 0L;

               while (true) {
                  int read = stream.read(buffer);
                  if (read == -1) {
                     break;
                  }

                  worker.downloading = true;
                  received += read;
                  // The buffer is reused on the next read, so each chunk is copied into an array
                  // of its exact length before it is handed on.
                  byte[] chunk = new byte[read];
                  System.arraycopy(buffer, 0, chunk, 0, read);
                  worker.controller.onProgress(chunk, received, total);
                  // Cancellation is checked under worker.lock after every chunk; if it is not set,
                  // reading continues.
                  synchronized (worker.lock) {
                     if (!worker.cancelled) {
                        continue;
                     }

                     DownloadController cancelledController = worker.controller;
                     WebQueueActivity cancelledActivity = cancelledController.activity;
                     cancelledActivity.deleteUpdateFile();
                     cancelledActivity.runOnUiThread(new DownloadRunnable(cancelledController, (byte) 0));
                  }
                  // Reached only after the cancelled block has deleted the file and posted a
                  // kind-0 runnable, so it ends reading early.
                  break;
               }

               worker.downloading = false;
               if (!worker.cancelled) {
                  DownloadController finishedController = worker.controller;
                  // A completed download posts a kind-2 runnable with a 1000 ms delay; a cancelled
                  // one posts nothing more here.
                  finishedController.activity.handler.postDelayed(new DownloadRunnable(finishedController, (byte) 2), 1000L);
               }

               body.close();
               return;
            }

            DownloadController failedController = worker.controller;
            String failedUrl = (String) this.first;
            HttpResponse failed = worker.response;
            // A response that is not successful is reported with fixed codes 2 and 5 and closed
            // without reading its body.
            failedController.onRequestError(2, failedUrl, 5);
            failed.close();
         } catch (Throwable t) {
            // On any exception, the downloading flag is cleared and the response is closed if one
            // exists; the failure is reported only when the worker was not cancelled.
            worker.downloading = false;
            if (worker.response != null) worker.response.close();
            if (!worker.cancelled) {
               worker.onFailure(2, (String) this.first, t, 3);
            }
         }
         break;
      }
      case 9:
         ((MainActivity) ((ActivityHolder) this.second).ref).handleResult((String) this.first);
         break;
      case 10: {
         WebQueueActivity activity = ((DownloadController) this.second).activity;
         String url = (String) this.first;
         activity.showOfflineDialog(new LoadUrlTask(activity, url, (byte) 1));
         break;
      }
      case 11:
         ((CallbackDispatcher) this.first).accept(this.second);
         break;
      default: {
         // Reposting this same instance runs the next settle step on the following animation frame
         // until continueSettling returns false.
         ViewDragHelper dragHelper = ((SwipeDismissBehavior) this.second).viewDragHelper;
         // keep animating while the settle step reports more work
         if (dragHelper != null && dragHelper.continueSettling(true)) {
            ((View) this.first).postOnAnimation(this);
         }
         break;
      }
      }
   }
}
