package com.dorronor.shbbiz.fragment;

import androidx.fragment.app.Fragment;

/**
 * 首页各个tab的Fragment基类
 */
public class BaseFragment extends Fragment {
}
