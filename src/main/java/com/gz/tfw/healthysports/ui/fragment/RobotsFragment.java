package com.gz.tfw.healthysports.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The robot page; SportAndDevicesFragment only names its type and shows no robot page.
 */
public class RobotsFragment extends Fragment {
}
