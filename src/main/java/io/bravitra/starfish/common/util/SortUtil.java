package io.bravitra.starfish.common.util;

import io.bravitra.starfish.logic.model.greendao.Department;

import java.io.Serializable;
import java.util.Comparator;

public class SortUtil {

    public interface OrderFieldInterface {
        Long getOrderField();
        String getOrderName();
    }

    public static class OrderFieldComparator implements Serializable, Comparator<OrderFieldInterface> {

        @Override
        public int compare(OrderFieldInterface o1, OrderFieldInterface o2) {
            // A null on either side compares as equal, which can make sort order inconsistent.
            if (o1 == null || o2 == null) {
                return 0;
            } else if ((o1 instanceof Department) && (o2 instanceof Department)) {
                // Departments are ordered by orderField, unless both are negative, in which case
                // they are ordered by name.
                if (((Department) o1).getOrderField() < 0 && ((Department) o2).getOrderField() < 0) {
                    return ((Department) o1).getOrderName().compareTo(((Department) o2)
                            .getOrderName());
                }
                // Throws NullPointerException if either orderField is null.
                return ((Department) o1).getOrderField().compareTo(((Department) o2).getOrderField());
            } else if (o1.getOrderName() != null && o2.getOrderName() != null) {
                return o1.getOrderName().compareTo(o2.getOrderName());
            } else if (o1.getOrderName() != null || o2.getOrderName() != null) {
                // Items with an order name come before those without, so that the order holds.
                return o1.getOrderName() != null ? -1 : 1;
            }
            // Used only when both names are missing; if an order field is null this throws
            // NullPointerException.
            return o1.getOrderField().compareTo(o2.getOrderField());
        }
    }
}
