/*
 * Stand-in for the com.tbruyelle.rxpermissions library (not served by any registry), RxJava 1:
 * asks for runtime permissions through a headless fragment (ActivityCompat-style
 * requestPermissions; the fragment receives onRequestPermissionsResult) and emits the answers.
 * Permissions already granted are emitted as granted at once, without asking.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStub";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Below Android 6.0 this stub still asks ContextCompat, so a permission the manifest does not
     * declare reads as not granted and requestEach emits it as denied. The library instead counts
     * every permission as granted below 6.0.
     */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 全部授权时发 true, 否则发 false */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> list) {
                for (Permission p : list) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** 每个权限发一次结果; 订阅时才发起请求 */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new rx.functions.Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                List<Observable<Permission>> answers = new ArrayList<>();
                List<String> ask = new ArrayList<>();
                PermissionFragment fragment = null;
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        answers.add(Observable.just(new Permission(permission, true)));
                    } else if (Build.VERSION.SDK_INT < 23) {
                        // 6.0 以前安装时已决定, 没有的就是拒绝
                        answers.add(Observable.just(new Permission(permission, false)));
                    } else {
                        if (fragment == null) {
                            fragment = getFragment();
                        }
                        answers.add(fragment.subjectFor(permission).take(1));
                        ask.add(permission);
                    }
                }
                if (!ask.isEmpty()) {
                    fragment.ask(ask.toArray(new String[ask.size()]));
                }
                return Observable.concat(Observable.from(answers));
            }
        });
    }

    private PermissionFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /** 无界面的 Fragment, 收系统的授权结果 */
    public static class PermissionFragment extends Fragment {
        private final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        ReplaySubject<Permission> subjectFor(String permission) {
            ReplaySubject<Permission> subject = subjects.get(permission);
            if (subject == null) {
                subject = ReplaySubject.create();
                subjects.put(permission, subject);
            }
            return subject;
        }

        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject != null) {
                    boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    subject.onNext(new Permission(permissions[i], granted));
                    subject.onCompleted();
                }
            }
        }
    }
}
