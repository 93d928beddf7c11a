package com.dornerio.tbapp.models.events;

/** Events of the study search screens. */
public class EventStudySearch {

    /** A result card was clicked: the card's data, its position, its kind and the list it sits in. */
    public static class OnClick {
        private final Object data;
        private final int cardPosition;
        private final String type;
        private final String from;

        public OnClick(Object data, int cardPosition, String type, String from) {
            this.data = data;
            this.cardPosition = cardPosition;
            this.type = type;
            this.from = from;
        }

        public Object getData() {
            return data;
        }

        public int getCardPosition() {
            return cardPosition;
        }

        public String getType() {
            return type;
        }

        public String getFrom() {
            return from;
        }
    }
}
