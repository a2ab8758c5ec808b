/*
 * Binds the fragment_albums layout, whose SwipeRefreshLayout root holds a floating action button,
 * public and private album headers, a public album cell and an albums RecyclerView. Either inflate
 * method builds the tree and passes its root to bind. Bind looks up fourteen children by id in a
 * fixed order and builds the binding only if each one is found. The first missing id stops the
 * search and is named in a NullPointerException, and the root is exposed both through getRoot and
 * as albumsRefresh.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvelia.whappz.R;

/**
 * A view binding representing the {@code fragment_albums.xml} layout file.
 */
public final class FragmentAlbumsBinding implements ViewBinding {
  /**
   * Same object as albumsRefresh; getRoot returns it already typed as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public field is non-null after construction, because the private constructor is called
   * only from bind once every lookup has succeeded.
   */
  @NonNull
  public final FloatingActionButton albumsFab;

  @NonNull
  public final ImageView albumsHeaderPrivateIcon;

  @NonNull
  public final ImageView albumsHeaderPrivateInfo;

  @NonNull
  public final TextView albumsHeaderPrivateTitle;

  @NonNull
  public final ImageView albumsHeaderPublicIcon;

  @NonNull
  public final ImageView albumsHeaderPublicInfo;

  @NonNull
  public final TextView albumsHeaderPublicTitle;

  @NonNull
  public final RecyclerView albumsList;

  @NonNull
  public final TextView albumsPublicNumber;

  @NonNull
  public final ImageView albumsPublicPhoto;

  @NonNull
  public final TextView albumsPublicTitle;

  /**
   * Not looked up by id: bind assigns it the root view. Refresh changes made through this field or
   * through getRoot therefore act on the same widget.
   */
  @NonNull
  public final SwipeRefreshLayout albumsRefresh;

  @NonNull
  public final LinearLayout privateAlbumsHeader;

  /**
   * Looked up by R.id.public_album_cell, the one id here spelled with underscores, unlike the
   * camel-case ids of the other views.
   */
  @NonNull
  public final LinearLayout publicAlbumCell;

  @NonNull
  public final LinearLayout publicAlbumHeader;

  private FragmentAlbumsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton albumsFab, @NonNull ImageView albumsHeaderPrivateIcon,
      @NonNull ImageView albumsHeaderPrivateInfo, @NonNull TextView albumsHeaderPrivateTitle,
      @NonNull ImageView albumsHeaderPublicIcon, @NonNull ImageView albumsHeaderPublicInfo,
      @NonNull TextView albumsHeaderPublicTitle, @NonNull RecyclerView albumsList,
      @NonNull TextView albumsPublicNumber, @NonNull ImageView albumsPublicPhoto,
      @NonNull TextView albumsPublicTitle, @NonNull SwipeRefreshLayout albumsRefresh,
      @NonNull LinearLayout privateAlbumsHeader, @NonNull LinearLayout publicAlbumCell,
      @NonNull LinearLayout publicAlbumHeader) {
    this.rootView = rootView;
    this.albumsFab = albumsFab;
    this.albumsHeaderPrivateIcon = albumsHeaderPrivateIcon;
    this.albumsHeaderPrivateInfo = albumsHeaderPrivateInfo;
    this.albumsHeaderPrivateTitle = albumsHeaderPrivateTitle;
    this.albumsHeaderPublicIcon = albumsHeaderPublicIcon;
    this.albumsHeaderPublicInfo = albumsHeaderPublicInfo;
    this.albumsHeaderPublicTitle = albumsHeaderPublicTitle;
    this.albumsList = albumsList;
    this.albumsPublicNumber = albumsPublicNumber;
    this.albumsPublicPhoto = albumsPublicPhoto;
    this.albumsPublicTitle = albumsPublicTitle;
    this.albumsRefresh = albumsRefresh;
    this.privateAlbumsHeader = privateAlbumsHeader;
    this.publicAlbumCell = publicAlbumCell;
    this.publicAlbumHeader = publicAlbumHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the SwipeRefreshLayout itself. When attachToParent
    // is true, the explicit addView attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumsBinding bind(@NonNull View rootView) {
    // Id is set before each search, so after a failed lookup it still identifies the view that was
    // not found.
    int id;
    // Example: if albumsList is absent, the seven views before it are found and the block is left
    // with id equal to R.id.albumsList. The public album and header views after it are never
    // searched.
    missingId: {
      id = R.id.albumsFab;
      FloatingActionButton albumsFab = ViewBindings.findChildViewById(rootView, id);
      if (albumsFab == null) {
        break missingId;
      }

      id = R.id.albumsHeaderPrivateIcon;
      ImageView albumsHeaderPrivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumsHeaderPrivateIcon == null) {
        break missingId;
      }

      id = R.id.albumsHeaderPrivateInfo;
      ImageView albumsHeaderPrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (albumsHeaderPrivateInfo == null) {
        break missingId;
      }

      id = R.id.albumsHeaderPrivateTitle;
      TextView albumsHeaderPrivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumsHeaderPrivateTitle == null) {
        break missingId;
      }

      id = R.id.albumsHeaderPublicIcon;
      ImageView albumsHeaderPublicIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumsHeaderPublicIcon == null) {
        break missingId;
      }

      id = R.id.albumsHeaderPublicInfo;
      ImageView albumsHeaderPublicInfo = ViewBindings.findChildViewById(rootView, id);
      if (albumsHeaderPublicInfo == null) {
        break missingId;
      }

      id = R.id.albumsHeaderPublicTitle;
      TextView albumsHeaderPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumsHeaderPublicTitle == null) {
        break missingId;
      }

      id = R.id.albumsList;
      RecyclerView albumsList = ViewBindings.findChildViewById(rootView, id);
      if (albumsList == null) {
        break missingId;
      }

      id = R.id.albumsPublicNumber;
      TextView albumsPublicNumber = ViewBindings.findChildViewById(rootView, id);
      if (albumsPublicNumber == null) {
        break missingId;
      }

      id = R.id.albumsPublicPhoto;
      ImageView albumsPublicPhoto = ViewBindings.findChildViewById(rootView, id);
      if (albumsPublicPhoto == null) {
        break missingId;
      }

      id = R.id.albumsPublicTitle;
      TextView albumsPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumsPublicTitle == null) {
        break missingId;
      }

      // This cast sits between lookups but sets no id. A root of the wrong type throws a
      // ClassCastException only after the first eleven lookups succeed, and the cast never changes
      // which id the error path names.
      SwipeRefreshLayout albumsRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.privateAlbumsHeader;
      LinearLayout privateAlbumsHeader = ViewBindings.findChildViewById(rootView, id);
      if (privateAlbumsHeader == null) {
        break missingId;
      }

      id = R.id.public_album_cell;
      LinearLayout publicAlbumCell = ViewBindings.findChildViewById(rootView, id);
      if (publicAlbumCell == null) {
        break missingId;
      }

      id = R.id.publicAlbumHeader;
      LinearLayout publicAlbumHeader = ViewBindings.findChildViewById(rootView, id);
      if (publicAlbumHeader == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as albumsRefresh, so both fields point
      // to one view.
      return new FragmentAlbumsBinding((SwipeRefreshLayout) rootView, albumsFab,
          albumsHeaderPrivateIcon, albumsHeaderPrivateInfo, albumsHeaderPrivateTitle,
          albumsHeaderPublicIcon, albumsHeaderPublicInfo, albumsHeaderPublicTitle, albumsList,
          albumsPublicNumber, albumsPublicPhoto, albumsPublicTitle, albumsRefresh,
          privateAlbumsHeader, publicAlbumCell, publicAlbumHeader);
    }
    // Gives a name like "com.pelvelia.whappz:id/albumsList" for the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
