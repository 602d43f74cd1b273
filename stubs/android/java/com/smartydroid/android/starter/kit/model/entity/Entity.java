/*
 * Stand-in for android-starter-kit (com.smartydroid.android.starter.kit.model.entity.Entity): the
 * base of the kit's parcelable models.
 */
package com.smartydroid.android.starter.kit.model.entity;

import android.os.Parcelable;

public abstract class Entity implements Parcelable {
}
