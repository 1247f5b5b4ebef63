/*
 * Callbacks for the add tile, opening an asset, and removing one.
 */
package com.rennedex.partner.completeProfile.adapter;

import com.rennedex.partner.model.AllPartnerAsset;

public interface AssetClickListener {
    void onAddNewAssetClicked();
    void onAssetClicked(AllPartnerAsset asset);
    void onRemoveAssetClicked(AllPartnerAsset asset);
}
