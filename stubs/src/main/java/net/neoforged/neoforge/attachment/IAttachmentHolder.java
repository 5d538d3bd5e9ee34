// Stand-in for the host (NeoForge): an object that carries data attachments.
package net.neoforged.neoforge.attachment;

public interface IAttachmentHolder {
	<T> T getData(AttachmentType<T> type);
}
