/*
 * Drives the update cycle of an InstallationController's stored installation entry, with refresh
 * for actions 0 and 1. The update reads the stored entry, then either generates an auth token or
 * registers the installation, and writes the result back. It then notifies listeners when a valid
 * FID appears or changes, caches the FID, and reports success or an error. The read and the write
 * each hold both the shared LOCK and a cross-process lock from the app context, while the generate
 * and register calls between them hold neither.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.HashSet;

/** Runs one of the jobs of an {@link InstallationController}, chosen by {@code action}. */
public final class InstallationTask implements Runnable {

  public final byte action;
  public final InstallationController owner;

  public InstallationTask(InstallationController owner, byte page) {
    this.action = page;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        owner.refresh();
        break;

      case 1:
        owner.refresh();
        break;

      default:
        Object obj = InstallationController.LOCK;
        InstallationSerializer preferencesReader;
        // The process-wide monitor is taken before the file lock, and both are released right
        // after the read.
        synchronized (obj) {
          FirebaseApp app = owner.app;
          app.checkNotDeleted();
          CrossProcessLock lock = CrossProcessLock.create(app.applicationContext);
          try {
            preferencesReader = owner.store.read();
          } finally {
            if (lock != null) {
              lock.close();
            }
          }
        }
        InstallationSerializer updated;
        try {
          // Status 5 or 3 goes straight to token generation. Any other status is registered only
          // when the policy accepts it; otherwise the job ends without writing.
          if (5 == preferencesReader.status
                  || 3 == preferencesReader.status) {
            updated = owner.generateAuthToken(preferencesReader);
          } else {
            InstallationController installationController = owner;
            if (installationController.policy.shouldProcess(preferencesReader)) {
              updated = owner.registerInstallation(preferencesReader);
            } else {
              return;
            }
          }
        } catch (InstallationException e) {
          // A failure here is reported and nothing is written back.
          owner.notifyError(e);
          return;
        }
        synchronized (obj) {
          FirebaseApp app = owner.app;
          app.checkNotDeleted();
          CrossProcessLock lock = CrossProcessLock.create(app.applicationContext);
          try {
            owner.store.write(updated);
          } finally {
            if (lock != null) {
              lock.close();
            }
          }
        }
        synchronized (owner) {
          boolean fidChanged = false;
          // A change counts when the new entry has status 4 and a non-empty FID and either the FID
          // text differs or the old entry was not at status 4. Example: old status 4 with FID x
          // and new status 4 with FID x gives no change.
          boolean fidValid = 4 == updated.status && !TextUtils.isEmpty(updated.fid);
          if (fidValid) {
            if (!TextUtils.equals(preferencesReader.fid, updated.fid)) {
              fidChanged = true;
            } else {
              if (4 != preferencesReader.status) {
                fidChanged = true;
              } else {
                fidChanged = false;
              }
            }
          }

          if (fidChanged) {
            for (InstallationListener installationListener : (HashSet<InstallationListener>) owner.listeners) {
              FirebaseMessaging firebaseMessaging = installationListener.messaging;
              if (firebaseMessaging.d() != null) {
                if (Log.isLoggable(
                        "FirebaseMessaging", 3)) {
                  Log.d(
                          "FirebaseMessaging",
                          "FID Change detected! Triggering re-sync");
                }
                synchronized (firebaseMessaging) {
                  if (!firebaseMessaging.k) {
                    firebaseMessaging.f(0L);
                  }
                }
              }
            }
          }
        }
        // Only status 4 updates the cached FID, under the controller's monitor.
        if (4 == updated.status) {
          InstallationController installationController2 = owner;
          String fid = updated.fid;
          synchronized (installationController2) {
            installationController2.cachedFid = fid;
          }
        }
        int status = updated.status;
        // Status 5 reports a generic InstallationException, status 1 or 2 reports the validation
        // IOException, and every other status reports success with the updated entry.
        if (5 == status) {
          InstallationController installationController3 = owner;
          InstallationException installationException = new InstallationException();
          installationController3.notifyError(installationException);
          return;
        } else {
          if (2 != status && 1 != status) {
            InstallationController installationController4 = owner;
            installationController4.notifySuccess(updated);
            return;
          }
          InstallationController installationController5 = owner;
          IOException validationError = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
          installationController5.notifyError(validationError);
          return;
        }
    }
  }
}
