/*
 * Fragment with no members of its own; all of its behaviour comes from BaseFragment, parameterised
 * with AppFragmentHomeBinding.
 */
package com.welnozo.keep.fragment;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welnozo.base.base.BaseFragment;
import com.welnozo.keep.databinding.AppFragmentHomeBinding;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

@RuntimeTypeAnnotation
@StabilityInferred(parameters = 1)
public final class HomeFragment extends BaseFragment<AppFragmentHomeBinding> {
}
