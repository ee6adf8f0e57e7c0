/*
 * Empty class that carries only the BindingBuildInfo annotation.
 */
package com.selnotor.easyblacklist.block;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
