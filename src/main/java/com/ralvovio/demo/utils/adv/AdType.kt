/*
 * Each name is a key of the remote ads JSON, holding that type's placement unit ids.
 */
package com.ralvovio.demo.utils.adv

enum class AdType { Native, Banner, Initialized, Incentive, Splash }
