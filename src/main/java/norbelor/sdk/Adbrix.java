/*
 * Reports in-app purchase and game-progress events to the AdBrix analytics SDK through one lazily
 * created shared instance. A purchase event takes its order and product IDs from the caller, but
 * it reads the product name and the displayed price from the PlayworksManagerBilling singleton, so
 * that billing state must describe the same product when purchaseEvent runs.
 */
package norbelor.sdk;

import com.igaworks.v2.core.AdBrixRm;
import com.playworks.manager.PlayworksManagerBilling;

import java.util.ArrayList;

public class Adbrix {
    private static Adbrix m_Instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Adbrix GetInstance() {
        if(m_Instance==null) {
            m_Instance = new Adbrix();
        }
        return m_Instance;
    }

    public void purchaseEvent(String orderid, String productid)
    {
        AdBrixRm.CommerceCategoriesModel productCategory = new AdBrixRm.CommerceCategoriesModel()
                .setCategory("CashPurchase");

        // Keeps only the digits of the price text, so "₩1,200" becomes "1200" and then 1200. Text
        // with no digits leaves an empty string, which Integer.parseInt rejects with a
        // NumberFormatException.
        String intStr = PlayworksManagerBilling.GetInstance().GetPrice().replaceAll("[^0-9]","");

        // 구매하는 상품을 정보로 제작합니다.
        AdBrixRm.CommerceProductModel productModel_1 = new AdBrixRm.CommerceProductModel().setProductID(productid) // Product ID
                .setProductName(PlayworksManagerBilling.GetInstance().GetProductName()) // Product Name
                .setPrice(Integer.parseInt(intStr)) // Product Price
                .setQuantity(1) // Quantity
                .setDiscount(0.0) // Discount
                .setCurrency(AdBrixRm.Currency.KR_KRW)
                .setCategory(productCategory);

        ArrayList<AdBrixRm.CommerceProductModel> productModelArrayList = new ArrayList<>();

        productModelArrayList.add(productModel_1);

        AdBrixRm.Common.purchase(orderid,
                productModelArrayList,
                0.0, // 배송비
                0.0, // 관세
                0.0, // 할인
                AdBrixRm.CommercePaymentMethod.MobilePayment); // 결제수단
    }

    void characterCreatedEvent()
    {
        AdBrixRm.GameProperties.CharacterCreated gameProperties = new AdBrixRm.GameProperties.CharacterCreated();

        // 게임 이벤트를 발생 시킵니다.
        AdBrixRm.Game.characterCreated(gameProperties);

    }

    void levelAchievedEvent(int level)
    {
        AdBrixRm.GameProperties.LevelAchieved gameProperties = new AdBrixRm.GameProperties.LevelAchieved()
                .setLevel(level);

        // 게임 이벤트를 발생 시킵니다.
        AdBrixRm.Game.levelAchieved(gameProperties);
    }
}
