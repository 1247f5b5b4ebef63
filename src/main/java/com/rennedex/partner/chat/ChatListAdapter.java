package com.rennedex.partner.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.rennedex.partner.R;
import com.rennedex.partner.activity.ImageViewerWithZoomActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.databinding.ChatItemLeftNewBinding;
import com.rennedex.partner.databinding.ChatItemRightNewBinding;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.model.GetNewRequestClass.UserData;
import com.rennedex.partner.utils.Localizer;

import java.util.ArrayList;

/**
 * Chat rows: view type 0 (the partner's own messages) uses chat_item_right_new, 1 (the customer's)
 * chat_item_left_new. Texts, offers and images (img_url, a placeholder until it loads; a tap opens it full screen).
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatHolder> {
    private final Context context;
    private final ArrayList<ChatModel> chatList;
    private UserData user;

    public ChatListAdapter(Context context, ArrayList<ChatModel> chatList, UserData user) {
        this.context = context;
        this.chatList = chatList;
        this.user = user;
    }

    public void setUser(UserData user) {
        this.user = user;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return chatList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == 0 ? new ChatHolder(ChatItemRightNewBinding.inflate(inflater, parent, false))
                : new ChatHolder(ChatItemLeftNewBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        ChatModel message = chatList.get(position);
        holder.time.setText(message.getTime());
        if (message.getViewType() == 0) {
            PartnerModel partner = Controller.getInstance().getLoggedPartner();
            holder.name.setText(message.getUser_name());
            loadImage(holder.ivProfile, partner != null ? partner.getP_profile_image_path() : null, R.drawable.slide_user_icon);
        } else {
            holder.name.setText(user != null ? String.format("%s %s", user.getU_fname(), user.getU_lname()) : message.getUser_name());
            loadImage(holder.ivProfile, user != null ? user.getU_profile_image_path() : null, R.drawable.slide_user_icon);
        }

        boolean isImage = ChatModel.TYPE_IMAGE.equalsIgnoreCase(message.getType()) && message.getImg_url() != null;
        boolean isOffer = ChatModel.TYPE_OFFER.equalsIgnoreCase(message.getType());
        holder.cvImageLayout.setVisibility(isImage ? View.VISIBLE : View.GONE);
        holder.messageBody.setVisibility(isImage || isOffer ? View.GONE : View.VISIBLE);
        holder.offerText.setVisibility(isOffer ? View.VISIBLE : View.GONE);
        holder.messageOffer.setVisibility(isOffer ? View.VISIBLE : View.GONE);
        holder.btnAccept.setVisibility(View.GONE);
        if (isImage) {
            loadImage(holder.ivImage, message.getImg_url(), R.drawable.image_placeholder);
            holder.cvImageLayout.setOnClickListener(v -> context.startActivity(new Intent(context, ImageViewerWithZoomActivity.class)
                    .putExtra("url", imageUrl(message.getImg_url()))));
        } else if (isOffer) {
            holder.offerText.setText(Localizer.getLocalizerString("Quotation"));
            holder.messageOffer.setText(message.getText());
        } else {
            holder.messageBody.setText(message.getText());
        }
    }

    private void loadImage(ImageView imageView, String path, int placeholder) {
        if (placeholder != 0) imageView.setImageResource(placeholder);
        if (path == null || path.isEmpty()) return;
        WebService.getImageLoader(context).get(imageUrl(path), ImageLoader.getImageListener(imageView, placeholder, placeholder));
    }

    private static String imageUrl(String path) {
        return path.toLowerCase().startsWith("http") ? path : "https://service.example/images/originals/" + path;
    }

    static class ChatHolder extends RecyclerView.ViewHolder {
        final TextView name, time, messageBody, offerText, messageOffer;
        final View cvImageLayout, btnAccept;
        final ImageView ivImage, ivProfile;

        ChatHolder(ChatItemRightNewBinding b) {
            super(b.getRoot());
            name = b.name; time = b.time; messageBody = b.messageBody; offerText = b.offerText; messageOffer = b.messageOffer;
            cvImageLayout = b.cvImageLayout; btnAccept = b.btnAccept; ivImage = b.ivImage; ivProfile = b.ivProfile;
        }

        ChatHolder(ChatItemLeftNewBinding b) {
            super(b.getRoot());
            name = b.name; time = b.time; messageBody = b.messageBody; offerText = b.offerText; messageOffer = b.messageOffer;
            cvImageLayout = b.cvImageLayout; btnAccept = b.btnAccept; ivImage = b.ivImage; ivProfile = b.ivProfile;
        }
    }
}
