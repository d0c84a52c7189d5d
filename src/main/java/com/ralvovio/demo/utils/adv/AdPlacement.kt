/*
 * Each name is a key inside an ad type's object in the remote ads JSON.
 */
package com.ralvovio.demo.utils.adv

enum class AdPlacement { Connect, ConnectTest, Lines, Splash }
