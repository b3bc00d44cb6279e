/*
 * Preference row that shows a user's profile picture, nickname and formatted id. setUser stores
 * the user and notifies the preference. onBindViewHolder then looks up each of the three views by
 * id, fills the ones that are present and of the expected type, and keeps references to them in
 * fields.
 */
package com.mivevel.watchfaceplatform.ui.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivevel.watchfaceplatform.bean.User;
import com.mivevel.watchfaceplatform.wearos.R;

import kotlin.jvm.internal.Intrinsics;

public final class UserPreference extends Preference {
   /**
    * Null until setUser is called; while it is null, a bind shows the default profile picture and
    * leaves the text views untouched.
    */
   public User user;
   /**
    * Views found at the last bind, or null when the layout lacks the id or the view has another
    * type.
    */
   public ImageView profileImageView;
   public TextView nicknameView;
   public TextView userIdView;
   
   public UserPreference(Context context) {
      super(context);
   }
   
   public UserPreference(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
   
   public UserPreference(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }
   
   public UserPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }
   
   /**
    * Sets the user shown in the row and has the row bound again.
    */
   public void setUser(User user) {
      this.user = user;
      notifyChanged();
   }

   @Override
   public void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      View view = holder.findViewById(R.id.ivProfileImage);
      Object userIdObject = null;
      Object objectView;
      // A view of another type is treated as absent rather than failing the cast.
      if (view instanceof ImageView) {
         objectView = view;
      } else {
         objectView = null;
      }
      
      ImageView profileImageView = (ImageView) objectView;
      if (profileImageView != null) {
         Object user = this.user;
         if (user != null) {
            String url = ((User) user).getProfile_picture();
            if (url != null) {
               // Glide loads the picture URL into the view with a circular crop.
               Glide.with(profileImageView).load(url).apply(RequestOptions.circleCropTransform()).into(profileImageView);
            } else {
               // A missing URL falls back to the same default drawable as a missing user.
               profileImageView.setImageResource(R.drawable.ic_drawer_user);
            }
         } else {
            profileImageView.setImageResource(R.drawable.ic_drawer_user);
         }
      } else {
         profileImageView = null;
      }
      
      // Each bind overwrites the cached views, so the fields refer to the most recently bound
      // holder.
      this.profileImageView = profileImageView;
      View nickNameCandidate = holder.findViewById(R.id.tvNickName);
      if (nickNameCandidate instanceof TextView) {
         objectView = nickNameCandidate;
      } else {
         objectView = null;
      }
      
      TextView nickNameView = (TextView) objectView;
      if (nickNameView != null) {
         Object user = this.user;
         if (user != null) {
            nickNameView.setText(((User) user).getNickname());
         }
      } else {
         nickNameView = null;
      }
      
      this.nicknameView = nickNameView;
      objectView = holder.findViewById(R.id.tvUserId);
      if (objectView instanceof TextView) {
         userIdObject = objectView;
      }
      
      TextView userIdView = (TextView) userIdObject;
      if (userIdView != null) {
         Object user = this.user;
         if (user != null) {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            // The numeric id is boxed as an Integer and passed to the user_user_id format string.
            userIdView.setText(context.getString(R.string.user_user_id, new Object[]{Integer.valueOf(((User) user).getId())}));
         }
      } else {
         userIdView = null;
      }
      
      this.userIdView = userIdView;
   }
}
