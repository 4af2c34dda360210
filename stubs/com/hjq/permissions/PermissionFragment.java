// Stand-in for XXPermissions' headless request fragment: asks for the permissions, then answers.
package com.hjq.permissions;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * request() adds this fragment without a view, and it asks once, on its first onResume.
 * MANAGE_EXTERNAL_STORAGE goes first, through its settings page, when it is not yet granted. The
 * other denied permissions are then requested, either in onActivityResult or at once. answer()
 * removes the fragment, reports the granted ones (all true when none are denied), then the denied
 * ones.
 */
public class PermissionFragment extends Fragment {

    private static final int MANAGE_REQUEST = 1026;
    private static final int DANGEROUS_REQUEST = 1027;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean requested;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null) {
            // Restored without a request: nothing to answer.
            remove();
            return;
        }
        if (requested) {
            return;
        }
        requested = true;
        if (permissions.contains(XXPermissions.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(requireContext(), XXPermissions.MANAGE_EXTERNAL_STORAGE)) {
            startActivityForResult(XXPermissions.settingsIntent(requireContext(), XXPermissions.MANAGE_EXTERNAL_STORAGE),
                    MANAGE_REQUEST);
        } else {
            requestDangerous();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MANAGE_REQUEST) {
            requestDangerous();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == DANGEROUS_REQUEST) {
            answer();
        }
    }

    // Asks the platform for the denied permissions other than MANAGE_EXTERNAL_STORAGE.
    private void requestDangerous() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!XXPermissions.MANAGE_EXTERNAL_STORAGE.equals(permission) && !XXPermissions.isGranted(requireContext(), permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            answer();
        } else {
            requestPermissions(denied.toArray(new String[0]), DANGEROUS_REQUEST);
        }
    }

    private void answer() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // A dangerous permission denied with no rationale left is denied for good.
                if (!XXPermissions.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        OnPermissionCallback cb = callback;
        remove();
        if (denied.isEmpty()) {
            cb.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            cb.onGranted(granted, false);
        }
        cb.onDenied(denied, never);
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
