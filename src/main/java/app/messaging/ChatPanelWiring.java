/*
 * Static setters that write a MessagesViewModel into ChatPanel.messageUtils and a PageStore into
 * ChatPanel.messagesDAO, assigning directly to those fields.
 */
package app.messaging;

import app.payload.PageStore;
import app.messages.ChatPanel;

import app.messages.MessagesViewModel;

public final class ChatPanelWiring {
    public static void setThreadRepository(ChatPanel chatPanel, MessagesViewModel threadRepository) {
        chatPanel.messageUtils = threadRepository;
    }

    public static void setAttachmentPicker(ChatPanel chatPanel, PageStore attachmentPicker) {
        chatPanel.messagesDAO = attachmentPicker;
    }
}
